#!/usr/bin/env python3
# Mends a copy of an AAR's res/ folder where Debian's aapt v1 (API 29) cannot read it:
# <id name/> items, percent dimens, format= on android: attrs, android:lStar, folders for API > 29, and
# <macro> values (inlined where they are used), and ids that layouts use before they declare them.
import os, re, shutil, sys
res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))
macros, files = {}, []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n); files.append(p)
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[k] = v
for p in files:
    s = open(p, encoding='utf-8').read(); t = s
    if macros:
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        for _ in range(3):
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if '/values' in p:
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>', lambda m: '<item name="%s" type="dimen" format="float">%g</item>' % (m.group(1), float(m.group(2)) / 100), t)
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'(<attr [^>]*name="android:[^"]*"[^>]*?) format="[^"]*"', r'\1', t)
        t = re.sub(r'(<attr) format="[^"]*"( name="android:)', r'\1\2', t)
    if '/layout' in p:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'\n[^\n]*android:lStar[^\n]*', '', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
