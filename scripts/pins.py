#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource name that the code reads through the number-holding classes
(app/resource/ids/ViewIds, app/player/ViewIds, app/res/ResourceIds, res/dimen/Dimens, and every name of
com/lornelio/ads/R, the ad library's own R) is pinned to that number, so
that R and those classes agree. Only names that a resource defines (the app's res or an AAR's) are pinned; run it
after adding a resource that the code reads that way, then build."""
import glob, os, re

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
src = 'src/main/java/'
holders = ['app/resource/ids/ViewIds.java', 'app/player/ViewIds.java', 'app/res/ResourceIds.java', 'res/dimen/Dimens.java']
library_r = 'com/lornelio/ads/R.java'
types = {0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x10: 'string'}
numbers = {}
for h in holders + [library_r]:
    for name, value in re.findall(r"\b(\w+)\s*=\s*(\d{10})\s*;", open(src + h).read()):
        numbers[(types[int(value) >> 16 & 0xff], name)] = int(value)
used = {n for n in re.findall(r'int (\w+) = \d+;', open(src + library_r).read())}
for f in glob.glob(src + '**/*.*', recursive=True):
    if f[len(src):] not in holders + [library_r]:
        for cls, name in re.findall(r'\b(ViewIds|ResourceIds|Dimens)\.(\w+)', open(f, encoding='utf-8').read()):
            used.add(name)
# what the app's res and the AARs' res define, as aapt's R.java lists it
r = open('target/generated-sources/r/donwloader/fb/storysaver/fbdownloader/R.java').read()
defined = {(t, n) for t, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S)
           for n in re.findall(r'public static final int (\w+)=', body)}
pins = sorted((v, t, n) for (t, n), v in numbers.items() if n in used and (t, n) in defined)
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by scripts/pins.py. -->\n<resources>\n')
    for v, t, n in pins:
        if t == 'id':  # aapt checks public ids before it reads the layouts' @+id
            out.write(f'    <item type="id" name="{n}" />\n')
        out.write(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />\n')
    out.write('</resources>\n')
print(len(pins), 'pinned of', len(used), 'names used')
