"""scripts/excludes.py [--fresh]: recomputes the pom's exclude list: from the current list (or from nothing with --fresh), drops every file that
fails to compile until the build passes. Prints the rounds; the last failing build's log is target/fixpoint-last.log."""
import re, subprocess, os, sys
os.chdir(subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip())
SRC='src/main/java/'
def read():
    s=open('pom.xml').read()
    return set(re.findall(r'<exclude name="([^"]+)"/>', s))
def write(ex):
    s=open('pom.xml').read()
    s=re.sub(r'\n *<exclude name="[^"]+"/>','',s)
    lines=''.join(f'\n                    <exclude name="{e}"/>' for e in sorted(ex))
    s=s.replace('<!-- EXCLUDES -->', '<!-- EXCLUDES -->'+lines)
    open('pom.xml','w').write(s)
def fqn2file(f):
    parts=f.split('.')
    for i in range(len(parts),0,-1):
        base='/'.join(parts[:i])
        for ext in ('.java','.kt'):
            if os.path.exists(SRC+base+ext): return base+ext
    return None
if '--fresh' in sys.argv: write(set())
for it in range(40):
    ex=read()
    subprocess.run(['rm','-rf','target/classes','target/kotlin-classes','target/aars','target/main-src'])  # no stale classes
    r=subprocess.run(['mvn','-B','compile'],capture_output=True,text=True)
    out=r.stdout
    open('target/fixpoint-last.log','w').write(out) if 'BUILD SUCCESS' not in out else None
    if 'BUILD SUCCESS' in out:
        print('SUCCESS', len(ex)); break
    errs='\n'.join(l for l in out.splitlines() if l.startswith('[ERROR]'))
    bad=set(re.findall(r'target/main-src/([^\s:]+\.(?:java|kt))', errs))
    for m in re.findall(r'^\s*(?:\[ERROR\]\s+)?class ([\w.]+), unresolved supertypes', out, re.M):
        f=fqn2file(m)
        if f: bad.add(f)
    new=bad-ex
    print(it, 'errors in', len(bad), 'new', len(new), flush=True)
    if not new:
        open('target/fixpoint-stuck.log','w').write(out); print('STUCK'); break
    write(ex|new)
