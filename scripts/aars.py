#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar-files: their classes into target/classes, their res/ beside them;
then aapt packages src/main/res with the AARs' res/ into target/resources.ap_ and writes R.java for the app and each
library into target/generated-sources/r."""
import glob, io, os, re, subprocess, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
classes = 'target/classes'
res, pkgs = [], []
for aar in sorted(glob.glob('target/aar-files/*.aar')):
    out = 'target/aars/' + os.path.basename(aar)[:-4]
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
            for name in z.namelist():
                if name == 'classes.jar' or re.match(r'libs/.*\.jar$', name):
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as j:
                        j.extractall(classes)
        for f in glob.glob(out + '/res/values*/*.xml'):  # aapt reads <item type="id"/>, not the newer <id/> tag
            text = open(f, encoding='utf-8').read()
            open(f, 'w', encoding='utf-8').write(re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text))
    if os.path.isdir(out + '/res'):
        res += ['-S', out + '/res']
        pkgs.append(re.search(r'package="([^"]+)"', open(out + '/AndroidManifest.xml').read()).group(1))
os.makedirs('target/generated-sources/r', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                '-S', 'src/main/res', *res, *(['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []),
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', 'target/generated-sources/r',
                '-F', 'target/resources.ap_', '--extra-packages', ':'.join(pkgs)], check=True)
